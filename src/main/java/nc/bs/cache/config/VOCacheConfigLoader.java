/*
 * Loads cache group settings from XML files under the server and client config folders of the
 * runtime home, once, when the eager singleton is built. Each file's group is kept keyed by that
 * file. Loading happens only when running in a server; elsewhere both maps stay empty and the
 * getters return empty groups. Each getter call merges every stored group's cache list into a new
 * group.
 */
package nc.bs.cache.config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nc.bs.framework.common.RuntimeEnv;

/**
 * VOCache配置管理.<br>
 * 本管理系统VO缓存配置文件在初始化时加载. <br>
 */
public class VOCacheConfigLoader {

  public static VOCacheConfigLoader instance = new VOCacheConfigLoader();

  public static final String ClientStorePath = "resources/vocacheconfig/client";

  public static final String ServerStorePath = "resources/vocacheconfig/server";

  // 客户端cache的配置文件列表. <br>
  private Map<File, CacheGroup> clientGrp = new HashMap<File, CacheGroup>();

  // 服务端cache的配置文件列表. <br>
  private Map<File, CacheGroup> serverGrp = new HashMap<File, CacheGroup>();

  public static synchronized VOCacheConfigLoader getInstance() {

    return instance;
  }

  private VOCacheConfigLoader() {
    if (RuntimeEnv.getInstance().isRunningInServer()) {
      String ncHome = RuntimeEnv.getInstance().getNCHome();
      // server端
      File base = new File(ncHome, ServerStorePath);
      loadCacheGroups(base, true);
      // client端.
      File clientbase = new File(ncHome, ClientStorePath);
      loadCacheGroups(clientbase, false);
    }
  }

  public CacheGroup getClintCacheGroup() {
    CacheGroup group = new CacheGroup();
    group.setCacheList(new ArrayList<CacheConfig>());
    // Iteration follows HashMap order, so the order of the merged list across files is
    // unspecified; groups with a null list are skipped.
    for (CacheGroup g : clientGrp.values()) {
      if (g.getCacheList() != null) {
        group.getCacheList().addAll(g.getCacheList());
      }
    }
    return group;
  }

  public CacheGroup getServerCacheGroup() {
    CacheGroup group = new CacheGroup();
    group.setCacheList(new ArrayList<CacheConfig>());
    for (CacheGroup g : serverGrp.values()) {
      if (g.getCacheList() != null) {
        group.getCacheList().addAll(g.getCacheList());
      }
    }
    return group;
  }

  /**
   * 初始化装载缓存配置.<br>
   * 
   * @param base
   * @param inServer
   */
  private void loadCacheGroups(File base, boolean inServer) {
    // A missing or non-directory base is ignored; subfolders are walked recursively, only files
    // ending in .xml are parsed, and null results are dropped.
    if (!base.exists() || !base.isDirectory()) {
      return;
    }
    File[] children = base.listFiles();
    for (File f : children) {
      if (f.isFile() && f.getName().endsWith(".xml")) {
        // 如果是XML文件.
        CacheGroup cg = ConfigUtils.loadCacheGroup(f);
        if (cg != null) {
          (inServer ? serverGrp : clientGrp).put(f, cg);
        }
      } else if (f.isDirectory()) {
        // 如果是目录，递归处理
        loadCacheGroups(f, inServer);
      }
    }
  }
}
