/*
 * Reports a count from an XML Schema attribute-group object when asked: mode 0 gives the size of
 * its attribute-group array, and any other mode gives the size of its attribute array.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupSizeSupplier implements Supplier
{

  public final int mode;
  public final AttributeGroupImpl attributeGroup;


  public AttributeGroupSizeSupplier(AttributeGroupImpl attributeGroup, int mode)
  {
    this.mode = mode;
    this.attributeGroup = attributeGroup;
  }


  @Override
  public final Object get()
  {
    int mode = this.mode;
    AttributeGroupImpl attributeGroup = this.attributeGroup;
    int elementAttrGroup;
    switch (mode)
    {
      case 0:
        elementAttrGroup = attributeGroup.sizeOfAttributeGroupArray();
        break;
      default:
        elementAttrGroup = attributeGroup.sizeOfAttributeArray();
        break;
    }
    // The int count is autoboxed to an Integer because get returns Object.
    return elementAttrGroup;
  }

}
