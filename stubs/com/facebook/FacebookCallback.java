// Plain stand-in for Facebook's result callback: onSuccess, onError, onCancel.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onError(FacebookException error);

    void onCancel();
}
