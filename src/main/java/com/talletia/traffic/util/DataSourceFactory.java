/*
 * Maps the data source code held by TrafficConfig to one of three TrafficDataSource singletons.
 * The code is read again on every call, so before loadConfig runs it is 0 and TrafficUtilImpl is
 * returned.
 */
package com.talletia.traffic.util;

/**
 * 按配置的数据源编码选择流量数据源的实现，未知编码时使用编码0的实现
 */
public class DataSourceFactory {
    public static TrafficDataSource getDataSource() {
        if (TrafficConfig.getDataSourceCode() == 0) {
            return TrafficUtilImpl.getInstance();
        } else if (1 == TrafficConfig.getDataSourceCode()) {
            return TrafficBonusManager.getInstance();
        } else if (2 == TrafficConfig.getDataSourceCode()) {
            return BonusServiceImpl.getInstance();
        }
        return TrafficUtilImpl.getInstance();
    }

    public static TrafficDataSource getDataSourceService() {
        return getDataSource();
    }
}
