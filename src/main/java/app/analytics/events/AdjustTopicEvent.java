/*
 * Sends an Adjust event carrying the stored topic as its "topic" partner parameter when run as an
 * RxJava Action. The getClass() call on productMapper only throws NullPointerException if that
 * mapper is null.
 */
package app.analytics.events;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import io.reactivex.functions.Action;

public final class AdjustTopicEvent implements Action {

    public final CartManager analyticsHub;
    public final String topic;

    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        String topicName = this.topic;
        hub.session.productMapper.getClass();

        AdjustEvent event = new AdjustEvent("i7svu4");
        event.addPartnerParameter("topic", topicName);
        Adjust.trackEvent(event);
    }

    public AdjustTopicEvent(CartManager analyticsHub, String topic) {
        super();
        this.analyticsHub = analyticsHub;
        this.topic = topic;
    }
}
