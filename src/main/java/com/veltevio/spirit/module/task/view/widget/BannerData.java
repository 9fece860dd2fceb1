/*
 * Mutable holder passing one Banner message to BannerViewHolder.bindBanner, which ignores a null
 * banner.
 */
package com.veltevio.spirit.module.task.view.widget;

import com.protocol.message.Banner;

/**
 * Banner数据
 */
public class BannerData {
    private Banner banner;

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }
}
