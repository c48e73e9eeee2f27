/*
 * Callback pair taking a path string, one for share and one for delete.
 */
package com.solrabex.toneshadefhair.intefaces;

public interface OnImageClick {
    void onShare(String path);

    void onDelete(String path);
}
