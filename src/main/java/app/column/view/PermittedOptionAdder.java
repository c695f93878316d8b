package app.column.view;

import com.prinorix.entity.defines.Permissions;

import java8.util.function.Consumer;

/** Adds a post kind to the kinds the create-post screen offers. */
public final class PermittedOptionAdder implements Consumer {
    public final CreateContentFragment fragment;

    public PermittedOptionAdder(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.permittedOptions.add((Permissions.PostCreate) obj);
    }
}
