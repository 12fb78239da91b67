<#include "TextFileResource.ftl">
