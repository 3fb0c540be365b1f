/*
 * Empty subclass of SupAttachmentMapping; it adds no fields or behaviour.
 */
package com.valvotor.supplier.vo;

import com.valvotor.supplier.bean.SupAttachmentMapping;

public class SupAttachmentMappingDtlVo extends SupAttachmentMapping {

}
