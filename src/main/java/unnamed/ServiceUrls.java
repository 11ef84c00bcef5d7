/*
 * Holds the web-service endpoint addresses, each built from the base URL plus a service path. The
 * fields are static, so they are computed once when the class is first initialised, and a later
 * different getBaseUrl result is not seen unless a field is reassigned. Each address ends in "?"
 * or "&" so callers can append query parameters directly. The getters return the fields as they
 * stand.
 */
package unnamed;

/**
 * The unqualified getBaseUrl calls in the initialisers resolve through the superclass
 * ServerConfig.
 */
public final class ServiceUrls extends ServerConfig {
    /**
     * 在线车辆URL
     */
    public static String monitorVehicleListUrl = getBaseUrl() + "/MobileService.asmx/GetMonitorVehicleList?";
    /**
     * 投保单列表URL
     */
    public static String contractListUrl = getBaseUrl() + "/MobileService.asmx/GetContractList?";
    /**
     * 投保信息URL
     */
    public static String contractInfoUrl = getBaseUrl() + "/MobileService.asmx/GetContractInfo?";

    /**
     * 理赔单列表URL
     */
    public static String incomeListUrl = getBaseUrl() + "/MobileService.asmx/GetIncomeList?";
    /**
     * 理赔信息URL
     */
    public static String incomeDetailUrl = getBaseUrl() + "/MobileService.asmx/GetIncomeDetail?";
    /**
     * 车辆实时监控URL
     */
    public static String monitorVehicleInfoUrl = getBaseUrl() + "/MobileService.asmx/GetMonitorVehicleInfo?";
    /**
     * 所属车辆列表
     */
    public static String carListUrl = getBaseUrl() + "/mobile.asmx/getCarList?";

    /**
     * 意见反馈URL
     */
    public static String feedbackUrl = getBaseUrl() + "/MobileService.asmx/Feedback?";
    /**
     * 历史行车URL
     */
    public static String historyVehicleListUrl = getBaseUrl() + "/MobileService.asmx/GetHistoryVehicleList?";
    /**
     * 更新版本的URL
     */
    public static String upgradeUrl = getBaseUrl() + "/MobileService.asmx/Upgrade?";

    /**
     * 退出URL
     */
    public static String logoutOpUrl = getBaseUrl() + "/mobile.asmx?op=Logout&";
    /**
     * 登录URL
     */
    public static String loginUrl = getBaseUrl() + "/MobileService.asmx/Login?";
    /**
     * 退出URL
     */
    public static String logoutUrl = getBaseUrl() + "/MobileService.asmx/Logout?";
    /**
     * 修改密码
     */
    public static String changePasswordUrl = getBaseUrl() + "/MobileService.asmx/ChangePassword?";

    /**
     * 投保单列表
     */
    public static String contractListAltUrl = getBaseUrl() + "/MobileService.asmx/GetContractList?";
    /**
     * 已绑定车辆列表URL
     */
    public static String vehicleListUrl = getBaseUrl() + "/MobileService.asmx/GetVehicleList?";
    /**
     * Built like the others and returned by getVehicleInfoUrl.
     */
    public static String vehicleInfoUrl = getBaseUrl() + "/MobileService.asmx/GetVehicleInfo?";
    /**
     * 升级版本的URL
     */
    public static String upgradeAltUrl = getBaseUrl() + "/MobileService.asmx/Upgrade?";

    /**
     * Each getter reads the public field when called, so it returns any value the field has been
     * given since.
     */
    public static String getContractInfoUrl() {
        return contractInfoUrl;
    }

    public static String getIncomeListUrl() {
        return incomeListUrl;
    }

    public static String getIncomeDetailUrl() {
        return incomeDetailUrl;
    }

    public static String getChangePasswordUrl() {
        return changePasswordUrl;
    }

    public static String getVehicleListUrl() {
        return vehicleListUrl;
    }

    public static String getVehicleInfoUrl() {
        return vehicleInfoUrl;
    }

    public static String getLoginUrl() {
        return loginUrl;
    }

    /**
     * contractListAltUrl is built from the same path but has no getter of its own.
     */
    public static String getContractListUrl() {
        return contractListUrl;
    }

    public static String getMonitorVehicleInfoUrl() {
        return monitorVehicleInfoUrl;
    }

    public static String getMonitorVehicleListUrl() {
        return monitorVehicleListUrl;
    }

    public static String getHistoryVehicleListUrl() {
        return historyVehicleListUrl;
    }

    /**
     * logoutOpUrl, the other logout address, uses an op query, ends in "&" and has no getter.
     */
    public static String getLogoutUrl() {
        return logoutUrl;
    }

    /**
     * Returns upgradeAltUrl, which is built from the same path as upgradeUrl, so the two give the
     * same address while neither field is reassigned.
     */
    public static String getUpgradeUrl() {
        return upgradeAltUrl;
    }

    public static String getFeedbackUrl() {
        return feedbackUrl;
    }
}
