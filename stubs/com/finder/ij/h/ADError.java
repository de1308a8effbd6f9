/* Stand-in for the ad SDK's error: a message that toString gives. */
package com.finder.ij.h;

public class ADError {
    private final String message;

    public ADError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
