// Stand-in for the Tapsell SDK's pending conversion: the suggestion, its call to action and what counts.
package ir.tapsell.sdk.models;

import java.util.UUID;

public class PendingConversion {
    private final UUID suggestionId;
    private final UUID callToActionId;
    private final ConversionInfo conversionInfo;

    public PendingConversion(UUID suggestionId, UUID callToActionId, ConversionInfo conversionInfo) {
        this.suggestionId = suggestionId;
        this.callToActionId = callToActionId;
        this.conversionInfo = conversionInfo;
    }

    public UUID getSuggestionId() {
        return suggestionId;
    }

    public UUID getCallToActionId() {
        return callToActionId;
    }

    public ConversionInfo getConversionInfo() {
        return conversionInfo;
    }

    /** Type 1 is an install of packageName at minVersionCode or later (null: any version). */
    public static class ConversionInfo {
        private final Integer conversionType;
        private final String packageName;
        private final Integer minVersionCode;

        public ConversionInfo(Integer conversionType, String packageName, Integer minVersionCode) {
            this.conversionType = conversionType;
            this.packageName = packageName;
            this.minVersionCode = minVersionCode;
        }

        public Integer getConversionType() {
            return conversionType;
        }

        public String getPackageName() {
            return packageName;
        }

        public Integer getMinVersionCode() {
            return minVersionCode;
        }
    }
}
