package app.tv.section;

import app.tv.epg.header.layout.SectionLayoutHelper;

import java8.util.function.Consumer;

/** Aims the row's scroller at the selected position. */
public final class ResetLayoutConsumer implements Consumer<Integer> {
    public final BasePlayerFragment fragment;

    public ResetLayoutConsumer(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Integer position) {
        ((SectionLayoutHelper) fragment.layoutManager2).setTargetPosition(position);
    }
}
