package app.style;

/** The product this app serves; a product can hide the general details that the style shows. */
public class Product {
    private Boolean hidesDetails;

    public boolean hidesDetails() {
        return hidesDetails != null && hidesDetails;
    }
}
