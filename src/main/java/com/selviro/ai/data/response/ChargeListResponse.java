package com.selviro.ai.data.response;

import java.util.List;

/**
 * The charges (licence packages) that can be bought.
 */
public class ChargeListResponse extends CommonResponse<List<ChargeInfo>> {
}
