/*
 * Holds the ProgramListQueryByPositionDto that is sent as this post request's body.
 */
package com.fenvolin.xiansubway.request;

import com.fenvolin.xiansubway.model.ProgramListQueryByPositionDto;

public class ProgramListPositionPostReq {
    public ProgramListQueryByPositionDto _requestBody;
}
