/* Stand-in for the NC platform's IVOMeta: the metadata of one VO class, by its attributes. */
package nc.vo.pub;

public interface IVOMeta {
}
