/*
 * Chooses a screen size to suggest once ManufacturerChecker reports back. When the result is true
 * and the device matches none of the model resolutions, it prefers 720x1280, then 1080x1920, then
 * the smallest listed resolution. It passes the chosen width, height and density to the view.
 */
package com.veltevio.spirit.module.script.main;

import com.veltevio.basic_lib.support.ResultCallback;
import com.veltevio.script.model.ResolutionUtils;
import com.protocol.model.Resolution;

import java.util.List;

class ScreenResolutionCallback implements ResultCallback {

    final MainPresenter presenter;
    final List models;

    ScreenResolutionCallback(MainPresenter presenter, List models) {
        this.presenter = presenter;
        this.models = models;
    }

    @Override
    public void onResult(boolean result) {
        if (result && !ResolutionUtils.hasMatchingResolution(presenter.view.getContext(), models)) {
            int width, height, density;
            // The order of these checks settles ties: models that list both 720x1280 and 1080x1920
            // get 720x1280. In every case the density is looked up from the width value.
            if (ResolutionUtils.containsResolution(720, 1280, models)) {
                width = 720;
                height = 1280;
                density = ResolutionUtils.getDensityForHeight(720);
            } else if (ResolutionUtils.containsResolution(1080, 1920, models)) {
                width = 1080;
                height = 1920;
                density = ResolutionUtils.getDensityForHeight(1080);
            } else {
                Resolution resolution = ResolutionUtils.findSmallestResolution(models);
                if (resolution != null) {
                    width = resolution.getWidth();
                    height = resolution.getHeight();
                    density = ResolutionUtils.getDensityForHeight(resolution.getWidth());
                } else {
                    // When no resolution is found, the view receives zeros for all three values.
                    width = 0;
                    height = 0;
                    density = 0;
                }
            }

            presenter.view.setPosition(width, height, density);
        }
    }
}
