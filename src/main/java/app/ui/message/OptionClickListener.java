/*
 * Click handler for one option row that passes its own option to the fragment's selectOption,
 * which opens the option's link or object and then calls R1.
 */
package app.ui.message;

import android.view.View;

import com.prinorix.entity.message.MessageOption;

public final class OptionClickListener implements View.OnClickListener {
    public final MessageFragment fragment;
    public final MessageOption option;

    public OptionClickListener(MessageFragment fragment, MessageOption messageOption) {
        this.fragment = fragment;
        this.option = messageOption;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectOption(this.option);
    }

}
