package app.form;

/** The style's corner ratio as a radius in pixels for the form's fields (half their height at 1). */
public final class FieldRadiusMapper implements java8.util.function.Function<Float, Integer> {
    private final AbstractFormFragment fragment;

    public FieldRadiusMapper(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(Float ratio) {
        return (int) (ratio * (fragment.layoutHeight - fragment.toolbarMargin) / 2);
    }
}
