// Stand-in for the vivo ad SDK's request parameters: it keeps what the stand-in ads log.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final int floorPrice;
    private final int refreshIntervalSeconds;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        floorPrice = builder.floorPrice;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    @Override
    public String toString() {
        return "positionId=" + positionId + " floorPrice=" + floorPrice
                + (refreshIntervalSeconds > 0 ? " refreshIntervalSeconds=" + refreshIntervalSeconds : "");
    }

    public static class Builder {
        private final String positionId;
        private int floorPrice = -1;
        private int refreshIntervalSeconds;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * This stub drops the value, so it never shows in toString; the SDK's builder keeps it for
         * the request.
         */
        public Builder setWxAppid(String wxAppId) {
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public Builder setNativeExpressWidth(int widthDp) {
            return this;
        }

        public Builder setNativeExpressHegiht(int heightDp) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
