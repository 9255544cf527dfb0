/*
 * Holds the activity as an EmulatorDetector.Marker implementation and declares no methods of its
 * own.
 */
package app.reward;

import com.bratetra.chzx.base.GroMoreGoodsActivity;

import app.device.EmulatorDetector;

public class GoodsActivityListener implements EmulatorDetector.Marker {
    public final GroMoreGoodsActivity activity;

    public GoodsActivityListener(GroMoreGoodsActivity activity) {
        this.activity = activity;
    }
}
