/*
 * Receives the new honey balance each time HoneyManager stores or reloads it.
 */
package com.veltevio.spirit.module.task.honey;

public interface HoneyListener {
    void onBalanceChanged(int balance);
}
