/*
 * Callback interface that hands a single Boolean result back to whoever supplied it.
 */
package app.util;

public interface BooleanCallback {
    public void callBack(Boolean b);
}
