// Plain stand-in for Facebook's result callback: a(result) success, a(error) failure, a() cancelled.
package com.facebook;

public interface FacebookCallback<T> {
    void a(T result);

    void a(FacebookException error);

    void a();
}
