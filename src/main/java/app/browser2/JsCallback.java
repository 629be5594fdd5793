/*
 * Hands a single string value back to whoever asked for it.
 */
package app.browser2;

public interface JsCallback {
    void call(String value);
}
