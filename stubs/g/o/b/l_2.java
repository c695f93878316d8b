// Stand-in for androidx.fragment.app.DialogFragment under its shrunk name g.o.b.l_2 (the only name the files use).
package g.o.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment shown in a {@link Dialog}: {@link #show} adds it (without a container) under a tag;
 * before its view is made it builds the dialog ({@link #onCreateDialog}, a plain Dialog by
 * default), puts the view from onCreateView into it, shows it on start, hides it on stop and
 * dismisses it when the view goes. {@link #dismiss()} closes the dialog and removes the fragment.
 * Shrunk names: field {@code u0} = the dialog, {@code R1()} = dismiss, {@code V1(manager, tag)} =
 * show.
 */
public class l_2 extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    /** The dialog (null before it is built and after the view is gone). */
    public Dialog u0;

    private int style = STYLE_NORMAL;

    private int theme = 0;

    private boolean cancelable = true;

    private boolean showsDialog = true;

    private int backStackId = -1;

    private boolean dismissed;

    private boolean shownByMe;

    private boolean viewDestroyed;

    public l_2() {
    }

    /** Adds this fragment to the manager under the tag; its dialog shows once it is started. */
    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        shownByMe = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    /** Shrunk name of {@link #show(FragmentManager, String)}. */
    public void V1(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Adds this fragment through the given transaction and commits it; returns the back stack id. */
    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        shownByMe = true;
        transaction.add(this, tag);
        viewDestroyed = false;
        backStackId = transaction.commit();
        return backStackId;
    }

    public void showNow(FragmentManager manager, String tag) {
        dismissed = false;
        shownByMe = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitNow();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    /** Shrunk name of {@link #dismiss()}. */
    public void R1() {
        dismiss();
    }

    public void dismissAllowingStateLoss() {
        dismissInternal(true);
    }

    private void dismissInternal(boolean allowStateLoss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        shownByMe = false;
        if (u0 != null) {
            u0.setOnDismissListener(null);
            u0.dismiss();
        }
        viewDestroyed = true;
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        if (backStackId >= 0) {
            manager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            if (allowStateLoss || manager.isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }
    }

    public Dialog getDialog() {
        return u0;
    }

    public final Dialog requireDialog() {
        if (u0 == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }
        return u0;
    }

    public int getTheme() {
        return theme;
    }

    /** Style and theme of the dialog; call before it is built. */
    public void setStyle(int style, int theme) {
        this.style = style;
        if (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) {
            this.theme = android.R.style.Theme_Panel;
        }
        if (theme != 0) {
            this.theme = theme;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (u0 != null) {
            u0.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    public boolean getShowsDialog() {
        return showsDialog;
    }

    /** Builds the dialog; a plain {@link Dialog} with this fragment's theme by default. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    public void setupDialog(Dialog dialog, int style) {
        switch (style) {
            case STYLE_NO_INPUT:
                Window window = dialog.getWindow();
                if (window != null) {
                    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                break;
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** The dialog went away (by the user or by code): the fragment goes too. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) {
            dismissInternal(true);
        }
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (!shownByMe) {
            dismissed = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Put in a container, it is a plain fragment; added without one, it shows as a dialog.
        showsDialog = getId() == 0;
    }

    /** Builds the dialog before the view, and inflates the view in the dialog's context. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        if (!showsDialog) {
            return inflater;
        }
        u0 = onCreateDialog(savedInstanceState);
        if (u0 == null) {
            return inflater;
        }
        setupDialog(u0, style);
        return inflater.cloneInContext(u0.getContext());
    }

    /** Puts the view into the dialog and wires it to this fragment. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!showsDialog || u0 == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            u0.setContentView(view);
        }
        Activity activity = getActivity();
        if (activity != null) {
            u0.setOwnerActivity(activity);
        }
        u0.setCancelable(cancelable);
        u0.setOnCancelListener(this);
        u0.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (u0 != null) {
            viewDestroyed = false;
            u0.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (u0 != null) {
            u0.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (u0 != null) {
            viewDestroyed = true;
            u0.setOnDismissListener(null);
            u0.dismiss();
            if (!dismissed) {
                onDismiss(u0);
            }
            u0 = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!shownByMe && !dismissed) {
            dismissed = true;
        }
    }
}
