package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

/**
 * Maps to table bpa_stage_info. The key is stage_id together with bpa_id, so the same stage_id may
 * repeat across different business processes.
 */
@TableMode(dbName = "bpa_stage_info")
public class BpaStageInfo extends BaseVo {

    /**
     * This must stay fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * stageId - stage_id:StageId
     */
    @DBColumnField(name = "stage_id",isPK = true)
    private String stageId;

    /**
     * StageName - stage_name:StageName
     */
    @DBColumnField(name = "stage_name")
    private String stageName;

    /**
     * BpaId - bpa_id:BpaId
     */
    @DBColumnField(name = "bpa_id",isPK = true)
    private String bpaId;

    /**
     * Remark - remark:Remark
     */
    @DBColumnField(name = "remark")
    private String remark;


    /**
     * getStageId
     *@return: String
     */
    public String getStageId() {
        return stageId;
    }

    /**
     * setStageId
     *@param: stageId
     *@return: void
     */
    public void setStageId(String stageId) {
        this.stageId = stageId;
    }
    /**
     * getStageName
     *@return: String
     */
    public String getStageName() {
        return stageName;
    }

    /**
     * setStageName
     *@param: stageName
     *@return: void
     */
    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
    /**
     * getBpaId
     *@return: String
     */
    public String getBpaId() {
        return bpaId;
    }

    /**
     * setBpaId
     *@param: bpaId
     *@return: void
     */
    public void setBpaId(String bpaId) {
        this.bpaId = bpaId;
    }
    /**
     * getRemark
     *@return: String
     */
    public String getRemark() {
        return remark;
    }

    /**
     * setRemark
     *@param: remark
     *@return: void
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

}
