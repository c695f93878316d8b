package app.form;

/** The style's corner ratio as a radius in pixels for the form's fields (half their height at 1). */
public final class FieldRadiusMapper implements l.a.i0.g_2<Float, Integer> {
    private final AbstractFormFragment fragment;

    public FieldRadiusMapper(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(Float ratio) {
        return (int) (ratio * (fragment.layoutHeight - fragment.toolbarMargin) / 2);
    }
}
