package app.util;

public interface BooleanCallback {
    public void CallBack(Boolean b);
}
