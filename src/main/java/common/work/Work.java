package common.work;

/**
 * Work that a part of the network does.
 */
public interface Work {

}
