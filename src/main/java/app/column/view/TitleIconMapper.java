package app.column.view;

import app.style.ListState;

import g.i.m.c;

import java8.util.function.Function;

public final class TitleIconMapper implements Function<ListState, c<String, String>> {
    public static final TitleIconMapper INSTANCE = new TitleIconMapper();

    @Override
    public final c<String, String> apply(ListState column) {
        // Pairs the column's title first and its icon second.
        return new c<>(column.getTitle(), column.getIcon());
    }
}
