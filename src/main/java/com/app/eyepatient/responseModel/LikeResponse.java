/*
 * Read-only like state: a LikeStatus flag and the current LikeCount.
 */
package com.app.eyepatient.responseModel;

public class LikeResponse {

    private boolean LikeStatus;
    private int LikeCount;

    public boolean isLikeStatus() {
        return LikeStatus;
    }

    public int getLikeCount() {
        return LikeCount;
    }
}
