/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.ssm.web;

import com.lorrevo.sdk.beans.core.vo.ResponseData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the console's controllers.
 */
public abstract class AbstractController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Wraps data in a successful answer.
     */
    protected <T> ResponseData<T> getResponseData(T data) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setCode("0");
        responseData.setMessage("success");
        responseData.setData(data);
        return responseData;
    }
}
