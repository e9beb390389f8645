package com.lorrevo.bfp.executor.core.plugin.dubbo;

import com.alibaba.dubbo.rpc.service.GenericService;
import com.lorrevo.sdk.beans.core.util.PropertiesUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;

/**
 * Dubbo泛化调用客户端。application.properties的dubbo.address为注册中心地址（如zookeeper://host:2181），
 * 或以dubbo://开头的服务直连地址
 */
public class DubboClient {

    private static final DubboClient INSTANCE = new DubboClient();

    private final Map<String, GenericService> services = new ConcurrentHashMap<>();

    public static DubboClient getDubboClient() {
        return INSTANCE;
    }

    public GenericService buildGenericService(String interfaceName, String group, String version) {
        return buildGenericService(interfaceName, null, group, version);
    }

    public GenericService buildGenericService(String interfaceName, int timeout, String group, String version) {
        return buildGenericService(interfaceName, Integer.valueOf(timeout), group, version);
    }

    private GenericService buildGenericService(String interfaceName, Integer timeout, String group, String version) {
        String key = interfaceName + ":" + group + ":" + version + ":" + timeout;
        return services.computeIfAbsent(key, k -> {
            ReferenceConfig<GenericService> reference = new ReferenceConfig<>();
            reference.setApplication(new ApplicationConfig("bpm-agent"));
            String address = PropertiesUtil.getPropertyByKey("application", "dubbo.address");
            if (address.startsWith("dubbo://")) {
                reference.setUrl(address + "/" + interfaceName);
            } else {
                reference.setRegistry(new RegistryConfig(address));
            }
            reference.setInterface(interfaceName);
            reference.setGeneric("true");
            reference.setGroup(group);
            reference.setVersion(version);
            reference.setTimeout(timeout);
            reference.setCheck(false);
            return (GenericService) reference.get();
        });
    }
}
