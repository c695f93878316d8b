package app.style;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A section's tool bar: the nav buttons on its left and on its right. */
public class Navigation implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<NavLink> left;
    private List<NavLink> right;

    public List<NavLink> getLeft() {
        return left;
    }

    public void setLeft(List<NavLink> left) {
        this.left = left;
    }

    public List<NavLink> getRight() {
        return right;
    }

    public void setRight(List<NavLink> right) {
        this.right = right;
    }

    /** The first button on the left, or null. */
    public NavLink getLeftButton() {
        return left == null || left.isEmpty() ? null : left.get(0);
    }

    /** Makes the button the only one on the left (none for null). */
    public void setLeftButton(NavLink button) {
        left = button == null ? null : new ArrayList<>(Collections.singletonList(button));
    }

    /** Makes the button the only one on the right (none for null). */
    public void setRightButton(NavLink button) {
        right = button == null ? null : new ArrayList<>(Collections.singletonList(button));
    }
}
