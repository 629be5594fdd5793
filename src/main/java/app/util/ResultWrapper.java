/*
 * Generic holder that pairs a settable int code with a payload that stays null until setData.
 */
package app.util;

public class ResultWrapper<T> {
    private int code;

    public ResultWrapper(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
