package app.request;

/**
 * Posted with the delivery ETA text under TAG_ETA_TIME_RETRIEVED, and with the queue ETA under
 * TAG_QUEUE_ETA_TIME_RETRIEVED. The time may be null.
 */
public class EtaTimeEvent {

    public String time;

    public EtaTimeEvent(String time) {
        this.time = time;
    }
}
