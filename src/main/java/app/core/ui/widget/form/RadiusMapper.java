package app.core.ui.widget.form;

/** A field's own corner ratio to the form's radius: rounded when the ratio is set, square else. */
public final class RadiusMapper implements java8.util.function.Function<Float, Integer> {
    private final int radius;

    public RadiusMapper(int radius) {
        this.radius = radius;
    }

    @Override
    public Integer apply(Float ratio) {
        return ratio > 0 ? radius : 0;
    }
}
