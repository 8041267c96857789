package com.lordara.connect;

/**
 * ButterKnife's library-safe copy of R's ids, as its build plugin makes it.
 */
public final class R2 {
    public static final class id {
        public static final int mty_bt_delete = R.id.mty_bt_delete;
    }
}
