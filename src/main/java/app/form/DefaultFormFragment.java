package app.form;

import android.view.View;

import com.prinorix.app.R;
import com.prinorix.ui.view.custom.CodesFieldLayout;

import app.core.ui.web.form.FormFragment;

/** The form screen the app opens: the form layout with plain field layouts. */
public class DefaultFormFragment extends FormFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_form;
    }

    /** Each form view gets its own id, so its state is kept with the screen's. */
    @Override
    public void registerView(View view) {
        view.setId(View.generateViewId());
    }

    @Override
    public CodesFieldLayout createFieldLayout() {
        return new CodesFieldLayout(q0());
    }
}
