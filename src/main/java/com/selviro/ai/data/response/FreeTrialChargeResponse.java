package com.selviro.ai.data.response;

/**
 * Answer to the free trial eligibility check: data is the charge the trial activates, or none.
 */
public class FreeTrialChargeResponse extends CommonResponse<ChargeInfo> {
}
