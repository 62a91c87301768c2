/*
 * Types a list response of sign-up activities by giving the nested SignUpBean as RespListDTO's
 * type argument. Each entry carries an activity's name, description, start and end times,
 * applicant count and two status codes, all set and read through plain accessors.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class SignUpListBean extends RespListDTO<SignUpListBean.SignUpBean> implements Serializable {

    /**
     * Static nested, so entries are created without an outer SignUpListBean instance.
     */
    public static class SignUpBean implements Serializable {

        private String ActivityDescription;
        /**
         * Start and end times are raw strings; nothing here parses or orders them, so checking
         * that the end follows the start is up to the caller.
         */
        private String ActivityEndTime;
        private String ActivityName;
        private String ActivityStartTime;
        /**
         * ActivityStatus, ApplyNumber and EnrollStatus are primitive ints, so a missing value
         * reads as 0 and cannot be told apart from a real 0.
         */
        private int ActivityStatus;
        private int ApplyNumber;
        private String BizId;
        private int EnrollStatus;

        public String getActivityDescription() {
            return ActivityDescription;
        }

        public String getActivityEndTime() {
            return ActivityEndTime;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public String getActivityStartTime() {
            return ActivityStartTime;
        }

        public int getActivityStatus() {
            return ActivityStatus;
        }

        public int getApplyNumber() {
            return ApplyNumber;
        }

        public String getBizId() {
            return BizId;
        }

        public int getEnrollStatus() {
            return EnrollStatus;
        }

        public void setActivityDescription(String ActivityDescription) {
            this.ActivityDescription = ActivityDescription;
        }

        public void setActivityEndTime(String ActivityEndTime) {
            this.ActivityEndTime = ActivityEndTime;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }

        public void setActivityStartTime(String ActivityStartTime) {
            this.ActivityStartTime = ActivityStartTime;
        }

        public void setActivityStatus(int ActivityStatus) {
            this.ActivityStatus = ActivityStatus;
        }

        public void setApplyNumber(int ApplyNumber) {
            this.ApplyNumber = ApplyNumber;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setEnrollStatus(int EnrollStatus) {
            this.EnrollStatus = EnrollStatus;
        }
    }
}
