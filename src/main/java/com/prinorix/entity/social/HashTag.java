package com.prinorix.entity.social;

import com.prinorix.entity.CODESContentObject;

/**
 * A hashtag; its id opens the hashtag's section.
 */
public class HashTag extends CODESContentObject {
    private static final long serialVersionUID = 1L;
}
