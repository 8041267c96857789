/*
 * Models a message with a method string, an authorization block and an IPCam wrapper holding one
 * settings object: a channel count, a bound flag and a list of upload entries, each with an ID, an
 * enabled flag and an integer type. All accessors store or return fields directly, so a caller
 * builds the tree from the top down and sees null for any nested object not yet set.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class DeviceOsscloudSettingInfo {

    private String Method;
    private IPCamBean IPCam;
    private AuthorizationBean Authorization;

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    public AuthorizationBean getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(AuthorizationBean Authorization) {
        this.Authorization = Authorization;
    }

    public static class IPCamBean {

        private OsscloudSettingBean OsscloudSetting;


        public OsscloudSettingBean getOsscloudSetting() {
            return OsscloudSetting;
        }

        public void setOsscloudSetting(OsscloudSettingBean OsscloudSetting) {
            this.OsscloudSetting = OsscloudSetting;
        }

        public static class OsscloudSettingBean {

            /**
             * Not tied to Upload by any code here; a ChNum of 2 alongside three upload entries is
             * accepted as is.
             */
            private int ChNum;
            /**
             * The getter is isIsBound, since the field name already starts with Is; false until
             * set.
             */
            private boolean IsBound;
            /**
             * Null until set; list order and duplicate IDs are left to the caller.
             */
            private List<UploadBean> Upload;

            public boolean isIsBound() {
                return IsBound;
            }

            public void setIsBound(boolean IsBound) {
                this.IsBound = IsBound;
            }

            public int getChNum() {
                return ChNum;
            }

            public void setChNum(int ChNum) {
                this.ChNum = ChNum;
            }

            public List<UploadBean> getUpload() {
                return Upload;
            }

            public void setUpload(List<UploadBean> Upload) {
                this.Upload = Upload;
            }

            public static class UploadBean {

                /**
                 * Defaults to 0, so entries built without setID all share ID 0.
                 */
                private int ID;
                private boolean Enabled;
                /**
                 * Stored as a raw int with no allowed-value check; unset entries read 0.
                 */
                private int Type;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public boolean isEnabled() {
                    return Enabled;
                }

                public void setEnabled(boolean Enabled) {
                    this.Enabled = Enabled;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }
            }
        }
    }

    /**
     * Three strings stored and returned as given, with no check that any of them is present.
     */
    public static class AuthorizationBean {

        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String Verify) {
            this.Verify = Verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
