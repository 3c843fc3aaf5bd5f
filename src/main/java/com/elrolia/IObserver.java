/*
 * One-method callback that ICommonActionResolver.setObserver registers.
 */
package com.elrolia;

public interface IObserver {
    void update();
}
