package com.prinorix.entity.social;

import com.prinorix.entity.ObjectType;

import java.util.List;

import l.a.s_2;

/**
 * A post of the social feed: a body, an author and the items it shows (its packages: images,
 * videos, a link or the post it reposts).
 */
public class Post extends SocialContent {
    private static final long serialVersionUID = 1L;

    private PostSocial social;
    private List<CODESCategory> categories;

    /** Never null: a post sent without counts starts from 0. */
    public PostSocial getSocial() {
        if (social == null) {
            social = new PostSocial();
        }
        return social;
    }

    /** The post's title as a list shows it: the name sent, else its text. */
    @Override
    public String getName() {
        return super.getName() != null ? super.getName() : getBody();
    }

    /** The first category the post is filed under; empty when it has none. */
    public s_2<CODESCategory> getFirstCategory() {
        return s_2.h(categories == null || categories.isEmpty() ? null : categories.get(0));
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.POST;
    }
}
