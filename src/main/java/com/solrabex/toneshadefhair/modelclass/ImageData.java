package com.solrabex.toneshadefhair.modelclass;

/**
 * One saved image in the creation grid: its file path and whether it was created selected.
 */
public class ImageData {
    /**
     * With no equals override, lists compare ImageData by identity, not by path.
     */
    private final String path;
    private final boolean select;

    public ImageData(String path, boolean select) {
        this.path = path;
        this.select = select;
    }

    public String getPath() {
        return this.path;
    }
}
