/*
 * Receives the outcome of a jump started through GameJumper.launch.
 */
package com.garrofen.jump;

public interface JumpCallback {
    public void onResult(JumpResult result);
}
