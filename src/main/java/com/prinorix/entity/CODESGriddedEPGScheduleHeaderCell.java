package com.prinorix.entity;

/**
 * One time block of the programme guide header: its label, its width and left inset in pixels
 * and how much of it the current time has filled (0 to 1).
 */
public class CODESGriddedEPGScheduleHeaderCell {
    private final String label;
    private final float width;
    private final float leftInset;
    private float blockFill;

    public CODESGriddedEPGScheduleHeaderCell(String label, float width, float blockFill, float leftInset) {
        this.label = label;
        this.width = width;
        this.leftInset = leftInset;
        this.blockFill = clamp(blockFill);
    }

    public String getLabel() {
        return label;
    }

    public float getWidth() {
        return width;
    }

    public float getLeftInset() {
        return leftInset;
    }

    /** The part of the block that has passed, 0 to 1. */
    public float getBlockFill() {
        return blockFill;
    }

    public void updateBlockFill(float fraction) {
        this.blockFill = clamp(fraction);
    }

    private static float clamp(float value) {
        return value < 0 ? 0 : Math.min(1, value);
    }
}
