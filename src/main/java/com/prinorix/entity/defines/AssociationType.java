package com.prinorix.entity.defines;

/**
 * Kinds of assets associated to an item ("trailer", "extra", "behind_the_scenes"...).
 */
public final class AssociationType {
    private AssociationType() {
    }

    /**
     * The title key of an association type: its words capitalised ("behind_the_scenes" gives
     * "Behind The Scenes"); "Video" when there is no type.
     */
    public static String getTitle(String associationType) {
        if (associationType == null || associationType.trim().isEmpty()) {
            return "Video";
        }
        StringBuilder title = new StringBuilder();
        for (String word : associationType.trim().split("[_\\s-]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
        }
        return title.toString();
    }
}
