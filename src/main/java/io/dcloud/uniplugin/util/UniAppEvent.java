/*
 * Immutable value holder that carries the data UniAppUtil turns into a component event; it is
 * created through its Builder. what selects which ids UniAppUtil copies into the event detail. The
 * other fields carry the room, type, goods, turntable and red envelope ids.
 */
package io.dcloud.uniplugin.util;

public class UniAppEvent {
    private final int what;
    
    private final String type;
    private final String goodsNum;
    private final String goodsId;
    private final String roomId;
    private final String bigTurntableId;
    private final String redEnvelopeId;

    /**
     * Copies each Builder field once, so later changes to the Builder do not affect an event that
     * is already built.
     */
    private UniAppEvent(Builder builder) {
        this.what = builder.what;
        this.type = builder.type;
        this.roomId = builder.roomId;
        this.goodsId = builder.goodsId;
        this.goodsNum = builder.goodsNum;
        this.bigTurntableId = builder.bigTurntableId;
        this.redEnvelopeId = builder.redEnvelopeId;
    }

    public String getType() {
        return type;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public int getWhat() {
        return what;
    }

    public String getBigTurntableId() {
        return bigTurntableId;
    }

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    /**
     * The constructor requires what and roomId. The other fields are optional and stay null,
     * except goodsNum, which starts at "1".
     */
    public static class Builder {
        private int what = 0;
        private String roomId;
        private String type;
        private String goodsId;
        /**
         * Events for what 2001 and 2002 send this "1" unless setGoodsNum is called.
         */
        private String goodsNum = "1";
        private String bigTurntableId;
        private String redEnvelopeId;

        public Builder(int what, String roomId) {
            this.what = what;
            this.roomId = roomId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public Builder setGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public Builder setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
            return this;
        }

        public UniAppEvent build() {
            return new UniAppEvent(this);
        }

        public String getType() {
            return type;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public String getBigTurntableId() {
            return bigTurntableId;
        }

        /**
         * Returns void, unlike setGoodsId and setType, so it cannot be chained and must be called
         * as a separate statement before build.
         */
        public void setBigTurntableId(String bigTurntableId) {
            this.bigTurntableId = bigTurntableId;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }

        /**
         * Also returns void, so set it in its own statement before calling build.
         */
        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }
    }
}
