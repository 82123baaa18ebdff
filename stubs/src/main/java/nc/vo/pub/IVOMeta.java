/* Stand-in for the NC platform's IVOMeta: the metadata of one VO class, by its attributes. */
package nc.vo.pub;

import java.util.List;

import nc.md.model.IAttribute;

public interface IVOMeta {

	List<IAttribute> getAttributes();
}
