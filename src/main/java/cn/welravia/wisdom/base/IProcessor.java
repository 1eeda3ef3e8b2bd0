package cn.welravia.wisdom.base;

/**
 * 路由处理器
 */
public interface IProcessor {
}
